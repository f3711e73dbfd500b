package stubs.backend;

/** The backend stand-in's paths for home items: types, items, locations. */
class ArticleRoutes {
    static void register(BackendStub backend) {
    }
}
