package standin;

/** The encyclopedia, health news, self-tests and collections. */
class Wiki {

    static void register(StandInServer server) {
    }
}
