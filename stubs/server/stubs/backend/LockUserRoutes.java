package stubs.backend;

/** The backend stand-in's paths for a lock's users and their permissions. */
class LockUserRoutes {
    static void register(BackendStub backend) {
    }
}
