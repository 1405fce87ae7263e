package tests.api;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.IDataStore;

/**
 * Login for the demo mains that drive the api layer without the client's login dialog.
 */
public final class ApiTestUtils {

    private ApiTestUtils() {
    }

    /**
     * The arguments are: post office host, user id, password.
     */
    public static String[] getCredentialsFromArguments(String[] args) {
        if (args.length < 3)
            throw new IllegalArgumentException("arguments: <host> <user> <password>");
        return new String[] { args[0], args[1], args[2] };
    }

    /**
     * Logs in online with the credentials from getCredentialsFromArguments.
     */
    public static IDataStore login(String[] credentials) {
        try {
            return APIFactory.getEngine().loginOnline(credentials[0], credentials[1], credentials[2]);
        } catch (EngineException e) {
            throw new IllegalStateException("login failed", e);
        }
    }
}
