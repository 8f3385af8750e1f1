package standin;

/**
 * Stand-in for the qcfx platform's servers (api list, issue-game, sdk-user, h5sdk), part of
 * {@link StandInServer}.
 */
final class QcfxRoutes {

    private QcfxRoutes() {
    }

    static void reset() {
    }

    static void register() {
    }
}
