package unnamed;

/**
 * A polling thread named for thread dumps that reads from the server connection.
 */
public class ServerReceiveThread extends PollingThread {

    public ServerReceiveThread(SocketClient connection) {
        super(connection);

        setName("CChelperServerReceiveThread");
    }

}
