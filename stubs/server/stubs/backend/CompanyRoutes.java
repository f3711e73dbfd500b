package stubs.backend;

/** The backend stand-in's paths for company, departments, office supplies. */
class CompanyRoutes {
    static void register(BackendStub backend) {
    }
}
