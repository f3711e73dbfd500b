package stubs.backend;

/** The backend stand-in's paths for PC password vault and backups. */
class PwdRoutes {
    static void register(BackendStub backend) {
    }
}
