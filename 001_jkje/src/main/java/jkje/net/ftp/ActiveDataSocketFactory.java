package jkje.net.ftp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;

/**
 * An <code>ActiveDataSocketFactory</code> creates a remotely-connected
 * <code>Socket</code> on behalf of an <code>FtpClient</code>
 * using active mode.
 *
 * @see jkje.net.ftp.PassiveDataSocketFactory PassiveDataSocketFactory
 * @see jkje.net.ftp.FtpClient FtpClient
 *
 */
public class ActiveDataSocketFactory extends DataSocketFactory
{
    /** The local socket upon which connections from the FTP server are accepted. */
    protected ServerSocket serverSocket;

    /**
     * Creates an <code>ActiveDataSocketFactory</code> for the
     * specified <code>FtpClient</code>.
     *
     * No socket is opened until <code>start()</code> is called.
     *
     * @param ftpClient The <code>FtpClient</code> of which the
     *                  socket will be used
     */
    protected ActiveDataSocketFactory(FtpClient ftpClient) {
        super(ftpClient);
    }

    /**
     * Creates a new connection to the server.
     *
     * Since an active mode connection is to be created, startup is
     * accomplished by creating a local socket to listen on and
     * then sending the local socket details to the server thru the
     * <code>PORT</code> command. The actual creation of the data
     * socket occurs in a separate thread, which is started before
     * the <code>PORT</code> command is sent.
     *
     * If an error occurs, it will be set in the factory exception
     * attribute <code>factoryException</code>.
     */
    protected void start() {
    try {
        // A data port of zero binds an ephemeral port; the port actually bound is read back in
        // getPortCommand, so the PORT reply always names the real listening port.
        serverSocket = new ServerSocket(ftpClient.getDataPort());
        // The accept thread starts before PORT is sent, so the listener is already waiting when
        // the server connects after the following transfer command.
        super.start();
        // If PORT is rejected, the accept thread is already running; getSocket then waits for it
        // before reporting this exception.
        ftpClient.sendCommand(getPortCommand(), "Error setting data port");
    } 
    catch(FtpException fex) {
        setFactoryException(fex);
    }
    catch(IOException iox) {
        // An empty reply string marks an error raised locally rather than by the server.
        setFactoryException(new FtpException("Error occurred when sending port command to FTP server: " +
                iox.getMessage(), ""));
    }
    }

    /**
     * Generates the <code>PORT</code> command.
     *
     * Gives the details of our localised listening port to the FTP server.
     *
     * @return  the PORT command
     *
     * @throws IOException if the local host could not be determined
     * @throws UnknownHostException if the local IP address could not be determined.
     */
    public String getPortCommand() throws IOException, UnknownHostException 
    {
        // The port is split into high and low bytes for PORT. Example: 5001 gives 19,137 because
        // 19*256+137 = 5001.
        int localPort = serverSocket.getLocalPort();
        // The address is the control socket's local address, which the server can reach; it is
        // joined to the port as four address numbers and two port numbers.
        InetAddress localHost = (ftpClient.controlSocket != null) ?
            ftpClient.controlSocket.getLocalAddress() : InetAddress.getLocalHost();

        return "PORT "+
            // replace all '.' characters with ',' since that's what FTP wants
            localHost.getHostAddress().replace('.',',')+","+
            // split the int port into 2 bytes - MSByte first
            ((localPort & 0xFF00) >> 8)+","+(localPort & 0xFF);
    }

    /**
     * Carries out the listening for the remote socket connection.
     *
     */
    public void run() {
    // Returns at once if start already failed, so the thread never blocks in accept after an error
    // has been recorded.
    if(getFactoryException() != null) {
        return;
    }

    try {
        // Waits at most 100 seconds for the server's connection; on timeout the IOException
        // becomes the factory exception.
        serverSocket.setSoTimeout(100000);
        dataSocket = serverSocket.accept();
    }
    catch(IOException iox) {
        setFactoryException(new FtpException("Error when listening for data connection requests from FTP server: "
            +iox.getMessage(), ""));
    }
    }

    /**
     * Closes the accepted data socket first, then the listener, which may still be open if no
     * connection ever arrived.
     */
    public void close() throws IOException {
    super.close();
    if(serverSocket != null) {
        serverSocket.close();
    }
    }
}
