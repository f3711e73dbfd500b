package stubs.backend;

/** The backend stand-in's paths for personal centre, security, help, settings and about. */
class PersonalRoutes {
    static void register(BackendStub backend) {
    }
}
