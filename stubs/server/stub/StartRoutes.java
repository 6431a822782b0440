package stub;

/** The stand-in's endpoints of the start path (package, auto-login, JWT, app version, ...). */
class StartRoutes {
    static void register(BackendStub stub) {
    }
}
