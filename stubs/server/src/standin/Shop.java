package standin;

/** Stores, teachers, products and orders. */
class Shop {

    static void register(StandInServer server) {
    }
}
