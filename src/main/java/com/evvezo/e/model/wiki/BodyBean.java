package com.evvezo.e.model.wiki;

import java.util.ArrayList;
import java.util.List;

/**
 * Body parts (BKDisease/GetDiseaseTngouList): [{"id":1,"name":"...","places":[{"id":2,"name":"..."}]}].
 */
public class BodyBean {

    public static class Body {
        private int id;
        private String name;
        /** The places of this body part; a place itself has none. */
        private List<Body> places = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Body> getPlaces() {
            return places;
        }
    }
}
