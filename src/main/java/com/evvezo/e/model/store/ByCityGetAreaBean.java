/*
 * Holds a Code and a list of area entries with id, name and FatherID; getCode just returns Code.
 */
package com.evvezo.e.model.store;

import java.util.List;

public class ByCityGetAreaBean {

	    public int Code;
	    public List<Message> Message;

		public class Message {
		    public String id;
		    public int AreaID;
		    public String AreaName;
		    public int FatherID;
		    public int Id;
		}

	    public int getCode() {
	        return Code;
	    }
}
