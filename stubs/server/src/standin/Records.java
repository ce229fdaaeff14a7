package standin;

/** Health records, check-up reports and family archives. */
class Records {

    static void register(StandInServer server) {
    }
}
