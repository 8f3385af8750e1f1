package standin;

/**
 * Stand-in for the hjy SDK's server and heartbeat host, part of {@link StandInServer}.
 */
final class HjyRoutes {

    private HjyRoutes() {
    }

    static void reset() {
    }

    static void register() {
    }
}
