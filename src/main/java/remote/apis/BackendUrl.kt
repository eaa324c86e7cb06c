package remote.apis

/**
 * The backend's address, read by AuthApi and BackendApi: the system property "obdevo.backend" where it
 * is set (runs and tests point it at this machine), else the server's own address.
 */
val backendUrl: String
    get() = System.getProperty("obdevo.backend") ?: "http://203.0.113.1:10002"
