package stubs.backend;

/** The backend stand-in's paths for pairing and the lock device's settings. */
class DeviceRoutes {
    static void register(BackendStub backend) {
    }
}
