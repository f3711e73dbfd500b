package stubs.backend;

/** The backend stand-in's paths for the user's locks and their settings. */
class LockRoutes {
    static void register(BackendStub backend) {
    }
}
