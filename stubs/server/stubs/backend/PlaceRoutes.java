package stubs.backend;

/** The backend stand-in's paths for places: create, join, search, members. */
class PlaceRoutes {
    static void register(BackendStub backend) {
    }
}
