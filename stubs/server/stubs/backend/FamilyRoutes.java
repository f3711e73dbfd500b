package stubs.backend;

/** The backend stand-in's paths for families, members and permissions. */
class FamilyRoutes {
    static void register(BackendStub backend) {
    }
}
