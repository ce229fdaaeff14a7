package standin;

/** Sport records and food. */
class Sport {

    static void register(StandInServer server) {
    }
}
