package standin;

/** Account settings: profile, avatar, version, feedback, orders, health-record backup. */
class Member {

    static void register(StandInServer server) {
    }
}
