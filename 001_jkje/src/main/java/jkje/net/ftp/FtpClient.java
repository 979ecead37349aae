package jkje.net.ftp;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * An <code>FtpClient</code> provides methods for communicating with
 * an FTP server.  It is designed to be general FTP client class that
 * can be easily extended for specific implementations.
 *
 */
public class FtpClient 
{
    /** File type for transfer in ASCII format. */
    public static final String FILETYPE_ASCII = "a";
    /** File type for transfer in EBCDIC format. */
    public static final String FILETYPE_EBCDIC = "e";
    /** File type for transfer binary format. */
    public static final String FILETYPE_IMAGE = "i";

    /** Log level: no event logging will occur. */
    public static final int LOG_NONE = 0x0000;
    /** Log level: FTP commands sent to the server will be logged. */
    public static final int LOG_FTP_COMMANDS = 0x0001;
    /** Log level: FTP command replies sent from the server will be logged. */
    public static final int LOG_FTP_REPLIES = 0x0002;
    /** Log level: Software comments, such as when connects occur, will be logged. */
    public static final int LOG_COMMENTS = 0x0004;
    /** Log level: All possible events will be logged. */
    public static final int LOG_ALL = 0x0007;

    /** The name of the FTP server. */
    protected String serverName;

    /** The os of the FTP server */
    protected boolean serverMVS = false;
    /** The username for connecting to the FTP server. */
    protected String userName;
    /** The password for connecting to the FTP server. */
    protected String userPassword;
    /** The port on which the FTP server listens for incoming connections. */
    protected int controlPort = 21;
    /** The port which the FTP client listens on for data connections.
        A value of -1 means use the local port of the control socket;
        a zero value means use an ephemeral port. */
    protected int explicitDataPort = -1;

    /** Determins if active or passive mode is used for data connections. */
    protected boolean passiveDataConnect = false;

    /** The log level for the FTP client. */
    protected int logLevel = LOG_NONE;

    /** The block size for data transfer reads */
    protected int transferBlockSize = 1024;

    /** The socket used to connect to the FTP server control port */
    protected Socket controlSocket;

    /** The stream used for reading from the FTP server */
    protected BufferedReader serverReader = null;
    /** The stream used for writing to the FTP server */
    protected PrintWriter serverWriter = null;

    /**
     * Keeps the control connection alive. It reads any pending reply, otherwise sleeps two seconds
     * and sends STAT. Any FTP or I/O error silently ends the loop.
     */
    class ControlPortKeeper implements Runnable {
            boolean stop=false;
            public void setStop() {
                // The flag is not volatile, so the running thread is not guaranteed to see the
                // change promptly.
                stop=true;
            }
            public void run() {
                try {
                    while(!stop) {
                        if(FtpClient.this.serverReader.ready()) {
                            FtpClient.this.readFtpServer();
                        } else {
                            try {
                                Thread.sleep(2000L);
                            } catch(InterruptedException ix) {}
                            FtpClient.this.writeFtpServer("STAT");
                        }
                    }
                } catch(FtpException fx) {
                } catch(IOException iox) {
                }
            }
    }

    // Listing Chars
    // The directory file type, used by NLST or LIST
    static final protected char DATASET='-';
    static final protected char DIRECTORY='d';
    static final protected char LINK='l';

    //
    // Public Methods
    //
    /**
     * Opens a network connection to an FTP server.
     *
     * The <code>serverName</code> and <code>controlPort</code> must
     * have been set correctly before connect() executes.
     *
     * @throws IOException if the socket cannot be established
     * @throws FtpException 
     * @see #setServerName
     * @see #setControlPort
     */
    public void connect() throws IOException, FtpException {
        logMessage(LOG_COMMENTS,"*** Connecting to server "+getServerName());

        // Discard any already open reader/writer
        serverReader = null;
        serverWriter = null;

        // The control socket's local port is also the default active data port; see getDataPort.
        controlSocket = new Socket(getServerName(),getControlPort());
        serverReader = new BufferedReader
            (new InputStreamReader(controlSocket.getInputStream()));
        serverWriter = new PrintWriter(controlSocket.getOutputStream(),true);
        // Consumes the server greeting, so the next command's reply is not mistaken for it.
        readFtpServer();  // print welcome message
    }

    /**
     * Opens a dummy connection to an FTP server from files.
     *
     * The <code>serverName</code> and <code>controlPort</code> parameters
     * are not used.
     *
     * @throws IOException if the files cannot be opened
     * @throws FtpException
     */
    public void fakeConnect() throws IOException, FtpException {
        logMessage(LOG_COMMENTS,"*** Faking connection to server "+getServerName());

        // Discard any already open reader/writer
        serverReader = null;
        serverWriter = null;
        controlSocket = null;

        // Replays scripted replies from ftpserver.txt, and commands are written to ftpclient.txt.
        // controlSocket stays null, so getDataPort with its default of -1 would fail.
        serverReader = new BufferedReader(new InputStreamReader(new FileInputStream("ftpserver.txt")));
        serverWriter = new PrintWriter(new FileOutputStream("ftpclient.txt"),true);
        readFtpServer();  // print welcome message
    }

    /**
     * Disconnects from an FTP server.
     *
     *
     * @throws IOException if the I/O streams cannot be closed
     * @throws FtpException
     */
    public void disconnect() throws IOException, FtpException {
        logMessage(LOG_COMMENTS,"*** Disconnecting from server "+getServerName());
        // Each stream is closed only if it exists, so this works after either connect or
        // fakeConnect.
        if (serverReader != null) serverReader.close();
        if (serverWriter != null) serverWriter.close();
        if (controlSocket != null) controlSocket.close();
    }

    /**
     * Logs an FTP client into an FTP server.
     *
     * The user name and password must have been set with
     * <code>setUserName()</code> and <code>setUserPassword()</code>
     * respectively for this method to succeed.
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws FtpException if the USER or PASS command do not finish successfully
     * @see #setUserName
     * @see #setUserPassword
     */
    public void login() throws IOException, FtpException {
        logMessage(LOG_COMMENTS,"*** Logging in to server "+getServerName());
        sendCommand("USER "+getUserName(),
            "FTP error when setting user name during login");
        logMessage(LOG_COMMENTS,"sending password");
        // The password goes out in clear text; only the log masks it.
        sendCommand("PASS "+getUserPassword(),
            "FTP error when setting user password during login");
    }

    /**
     * Logs a user out of an FTP server.
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws FtpException
     */
    public void logout() throws IOException, FtpException {
        logMessage(LOG_COMMENTS,"*** Logging out of server "+getServerName());
        sendCommand("QUIT","FTP error when logging out");
    }

    /**
     * Receives a file from an FTP server.
     *
     * @param  remoteName the name of the file on the FTP server
     * @param  localName the name of the local file which is to be created.
     *                   If a null value is specified, the local file will have
     *                   the same name as remoteName
     * @param  fileType the file type which is to be used for the transfer.
     *         FILETYPE_IMAGE should be used for binary transfer. FILETYPE_ASCII
     *         should be used for text file transfers.
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws InterruptedException if the thread in which the
     *            data socket connection is created is itself interrupted.
     * @throws FtpException if an FTP-specific error occurs
     */
    public void receiveFile(String remoteName,String localName,String fileType)
    throws IOException, InterruptedException, FtpException 
    {
    DataSocketFactory dataSocketFactory = null;
    InputStream inputStream=null;
    FileOutputStream outputStream=null;
    if(localName == null) {
        localName = remoteName;
    }
    if(fileType == null) {
        fileType = FILETYPE_ASCII;
    }
    logMessage(LOG_COMMENTS,"*** Receiving file: remoteName='"+remoteName+"', "+
        "localName='"+localName+"'");

    try {
        if(isPassiveDataConnect()) {
            dataSocketFactory = new PassiveDataSocketFactory(this);
        }
        else {
            dataSocketFactory = new ActiveDataSocketFactory(this);
        }
        // The factory must start before TYPE and RETR. In active mode it sends PORT and begins
        // listening; in passive mode it sends PASV, which must precede the transfer command.
        dataSocketFactory.start();

        // A 4xx or 5xx reply throws here, and the finally block then closes the factory and its
        // sockets.
        sendCommand("TYPE "+fileType,"FTP error when setting file type to '"+fileType+"' before receive");
        // Only the first (preliminary) reply is read here; the completion reply is read after the
        // data stream ends.
        sendCommand("RETR "+remoteName,"FTP error when attempting to receive file '"+remoteName+"'");

        // Get the data port and open the local file
        inputStream = dataSocketFactory.getSocket().getInputStream();
        try {
            outputStream = new FileOutputStream(new File(localName));
        }
        catch(IOException iox) {
            // The reply to the abandoned transfer is read, so it does not answer a later command.
            inputStream.close();
            dataSocketFactory.close();
            readFtpServer();
            throw iox;
        }

        // read/write the datastream
        int bytesRead=0;
        // A block size of zero or less makes the array or read loop fail, so the size must be
        // positive.
        byte[] buffer = new byte[getTransferBlockSize()];
        while ((bytesRead=inputStream.read(buffer)) != -1) {
            outputStream.write(buffer,0,bytesRead);
        }
        // Streams are closed before the final reply is read, because the server sends its
        // completion reply only after the data connection closes.
        outputStream.close();
        inputStream.close();
        dataSocketFactory.close();
        // The transfer's completion reply may report an aborted transfer.
        String reply = readFtpServer();
        if(FtpException.isReplyError(reply)) {
            throw new FtpException("FTP error when receiving file '"+remoteName+"'",reply);
        }
    }
    finally {
        // Ensure that the output file is closed.
        if(outputStream != null) {
            // Repeats the closes from the normal path; closing twice has no effect on these
            // streams.
            outputStream.close();
        }
        if(inputStream != null) {
            inputStream.close();
        }
        // Ensure that the socket is closed
        if(dataSocketFactory != null) {
            dataSocketFactory.close();
        }
    }
    }

    /**
     * Sends a file to an FTP server.
     *
     * @param  localName the name of the local file which is to be sent.
     * @param  remoteName the name of the remote file which is to be created.
     *         If a null value is specified, the remote file will have
     *         the same name as localName
     * @param  fileType the file type which is to be used for the transfer.
     *         FILETYPE_IMAGE should be used for binary transfer. FILETYPE_ASCII
     *         should be used for text file transfers.
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws InterruptedException if the thread in which the
     *            data socket connection is created is itself interrupted.
     * @throws FtpException if an FTP-specific error occurs
     */
    public void sendFile(String localName,String remoteName,String fileType)
    throws IOException, InterruptedException, FtpException
    {
    DataSocketFactory dataSocketFactory = null;
    FileInputStream inputStream = null;
    OutputStream outputStream = null;
    if(remoteName == null) {
        remoteName = localName;
    }
    if(fileType == null) {
        fileType = FILETYPE_ASCII;
    }
    logMessage(LOG_COMMENTS,"*** Sending file: localName='"+localName+"', "+
        "remoteName='"+remoteName+"'");

    try {
        if(isPassiveDataConnect()) {
            dataSocketFactory = new PassiveDataSocketFactory(this);
        }
        else {
            dataSocketFactory = new ActiveDataSocketFactory(this);
        }
        dataSocketFactory.start();

        sendCommand("TYPE "+fileType,"FTP error when setting file type to '"+fileType+"' before send");
        // The file to send is opened before STOR, so a missing file leaves no transfer pending.
        inputStream = new FileInputStream(new File(localName));
        // The error message names the local file, while the command uses the remote name.
        sendCommand("STOR "+remoteName,"FTP error when attempting to send file '"+localName+"'");

        // Get the data port
        outputStream = dataSocketFactory.getSocket().getOutputStream();

        // read/write the datastream
        int bytesRead=0;
        byte[] buffer = new byte[getTransferBlockSize()];
        while ((bytesRead=inputStream.read(buffer)) != -1) {
            outputStream.write(buffer,0,bytesRead);
        }
        // Closing the socket output signals end of file to the server, which is needed before it
        // sends the completion reply.
        outputStream.close();
        inputStream.close();
        dataSocketFactory.close();
        String reply = readFtpServer();
        if(FtpException.isReplyError(reply)) {
            throw new FtpException("FTP error when sending file '"+localName+"'",reply);
        }
    }
    finally {
        // Ensure that the output stream is closed.
        if(outputStream != null) {
            outputStream.close();
        }
        if(inputStream != null) {
            inputStream.close();
        }
        // Ensure that the socket is closed
        if(dataSocketFactory != null) {
            dataSocketFactory.close();
        }
    }
    }


    /**
     * Lists a directory or files on an FTP server.
     * The listing sent back from the server is written to the log.
     * No formatting or interpretation of the listing is performed.
     *
     * @param dirName the directory to be listed
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws InterruptedException if the thread in which the
     *            data socket connection is created is itself interrupted.
     * @throws FtpException if an FTP-specific error occurs
     */
    public void listFiles(String dirName) throws IOException, InterruptedException, FtpException {
    DataSocketFactory dataSocketFactory = null;
    InputStream inputStream=null;
    ByteArrayOutputStream outputStream = null;
    // A null or empty directory is listed as the current directory ".".
    if((dirName == null) || dirName.equals(""))
        dirName = ".";
    logMessage(LOG_COMMENTS,"*** Listing files in directory: '"+dirName+"'");

    try {
        if(isPassiveDataConnect()) {
            dataSocketFactory = new PassiveDataSocketFactory(this);
        }
        else {
            dataSocketFactory = new ActiveDataSocketFactory(this);
        }
        dataSocketFactory.start();

        sendCommand("LIST "+dirName,"FTP error when attempting to list files in '"+dirName+"'");

        // Get the data port and open the in-memory buffer
        inputStream = dataSocketFactory.getSocket().getInputStream();
        outputStream = new ByteArrayOutputStream();

        // read/write the datastream
        int bytesRead=0;
        byte[] buffer = new byte[getTransferBlockSize()];
        while ((bytesRead=inputStream.read(buffer)) != -1) {
            outputStream.write(buffer,0,bytesRead);
        }
        outputStream.close();
        inputStream.close();
        dataSocketFactory.close();
        readFtpServer();
        // The listing is decoded with the platform default charset and goes only to the log.
        logMessage(LOG_COMMENTS,"*** Listing =\n"+outputStream.toString());
    }
    finally {
        // Ensure that the output stream is closed.
        if(outputStream != null) {
            outputStream.close();
        }
        if(inputStream != null) {
            inputStream.close();
        }
        // Ensure that the socket is closed
        if(dataSocketFactory != null) {
            dataSocketFactory.close();
        }
    }
    }

    /**
     * Gets statistics for a directory or files on an FTP server.
     *
     * @param dirName the directory to be listed
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws InterruptedException if the thread in which the
     *            data socket connection is created is itself interrupted.
     * @throws FtpException if an FTP-specific error occurs
     */
    public void listFilesStat(String dirName) throws IOException, InterruptedException, FtpException {
    DataSocketFactory dataSocketFactory = null;
    InputStream inputStream=null;
    ByteArrayOutputStream outputStream = null;
    if((dirName == null) || dirName.equals(""))
        dirName = ".";
    logMessage(LOG_COMMENTS,"*** Listing files in directory: '"+dirName+"'");

    // STAT returns the listing on the control connection, so no data socket is used; the reply is
    // returned by sendCommand but not kept.
    sendCommand("STAT "+dirName,"FTP error when attempting to list files in '"+dirName+"'");
    }

    /**
     * Sends a command to the FTP server.
     *
     * @param command the command to be sent
     * @param message the message to be used in the exception if an
     *        error occurs while sending the command
     * @return the reply sent back from the FTP server
     *
     * @throws IOException if an I/O error occurs on the client
     * @throws FtpException if the command generates an error
     *         response.  The response sent back from the FTP server
     *         will be set as the <code>reply</code> attribute
     *         of the <code>FtpException</code>.
     */
    public String sendCommand(String command,String message)
    throws IOException, FtpException 
    {
    writeFtpServer(command);
    String reply = readFtpServer();
    // Only 4xx and 5xx replies count as errors; 1xx and 3xx replies are returned as success.
    if(FtpException.isReplyError(reply)) {
        throw new FtpException(message,reply);
    }
    return reply;
    }

    /**
     * Writes a command to the server.
     *
     */
    public void writeFtpServer(String text) throws IOException, FtpException {
        // never write the password itself to the log
        logMessage(LOG_FTP_COMMANDS,(text != null && text.startsWith("PASS ")) ? "PASS ****" : text);
        if(serverWriter != null) {
            serverWriter.println(text);
        }
        else {
            // Raised when neither connect nor fakeConnect has run.
            throw new FtpException("Control port has not been configured!","");
        }
    }

    /**
     * Reads a message from the server.
     *
     * If the first reply line is longer than 3 characters, the reply is
     * read until a line starting with the same 3-digit reply code followed
     * by a space is found.
     *
     * @return the reply string
     * @throws IOException if an I/O error occurs
     */

    public String readFtpServer()
    throws IOException 
    {
        String reply;
        StringBuffer replyBuff = new StringBuffer();
        boolean first = true;
        String lastLineReplyCode = null;

        while(true) {
            // Blocks until a line comes; the end of the stream, when the server closes the
            // connection, ends the reply.
            reply = serverReader.readLine();
            if(reply == null) {
                break;
            }
            // see if we need the last-line check
            if(first && (reply.length() > 3)) {
                // we need to do the last-line check. 
                lastLineReplyCode = reply.substring(0,3) + " ";
                first = false;
            }
            replyBuff.append(reply);
            replyBuff.append('\n');
            // if this is the last line of the reply, then we end the loop now.
            if((lastLineReplyCode != null) && reply.startsWith(lastLineReplyCode)) {
                break;
            }
        }

        reply = replyBuff.toString();
        logMessage(LOG_FTP_REPLIES,reply);
        return reply;
    }

    /**
     * Logs the specified message to the current log file.
     *
     * @param  message the message to be written to the log.
     *         No buffering occurs on the log file.
     */
    public void logMessage(String message) {
        // This method is intended as a callback and therefore does
        // nothing here.  It is intended to be implemented by the 
        // client using this code.
    }


    /**
     * Logs the specified message if its level is enabled in the current log level.
     *
     */
    public void logMessage(int level, String message) {
        // Treated as a bit mask: LOG_ALL (7) enables commands (1), replies (2) and comments (4).
        if((level & logLevel) != 0) {
            logMessage(message);
        }
    }


    /**
     * Sets the name of the FTP server.
     *
     * This method must be called before calling connect().
     *
     * @param serverName  The name of the FTP server.
     */
    public void setServerName(String serverName) {
    this.serverName = serverName;
    }

    /**
     * Gets the name of the FTP server.
     *
     * @return the name of the FTP server
     */
    public String getServerName() {
        return this.serverName;
    }

    /**
     * Sets whether this FTP server is running an MVS OS.
     *
     * @param serverMVS  boolean designating the FTP server OS
     */
    public void setServerMVS(boolean serverMVS) {
    this.serverMVS = serverMVS;
    }

    /**
     * Gets the OS of the FTP server.
     *
     * @return true if the FTP server is running an MVS OS
     */
    public boolean isServerMVS() {
    return this.serverMVS;
    }

    /**
     * Sets the user name for connecting to the FTP server.
     *
     * This method must be called before calling login().
     *
     * @param userName  The user name for the FTP server.
     */
    public void setUserName(String userName) {
    this.userName = userName;
    }

    /**
     * Gets the user name for connecting to the FTP server.
     *
     * @return the user name of the FTP server
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the user password for connecting to the FTP server.
     *
     * This method must be called before calling login().
     *
     * @param userPassword  The user password for the FTP server.
     */
    public void setUserPassword(String userPassword) {
    this.userPassword = userPassword;
    }

    /**
     * Gets the user password for connecting to the FTP server.
     *
     * @return the user password of the FTP server
     */
    public String getUserPassword() {
        return this.userPassword;
    }

    /**
     * Sets the port on which the FTP server listens for control connections.
     *
     * This method must be called before calling connect().
     * The default value is 21.
     *
     * @param controlPort The control port of the FTP server.
     */
    public void setControlPort(int controlPort) {
    this.controlPort = controlPort;
    }

    /**
     * Returns the port on which the FTP server listens for control connections.
     *
     * This is the port which is specified by <code>setControlPort()</code>.
     *
     * @return the control port of the FTP server
     */
    public int getControlPort() {
        return this.controlPort;
    }

    /**
     * Sets the local port to listen for connections on for the data socket.
     *
     * Whenever active mode data connections are opened, such as when using one of
     * the FtpClient file transfer methods, this port will be used to listen
     * for incoming connection requests from the FTP server.
     *
     * If the value is zero, an ephemeral port is used.
     * If the value is -1 (the default), the local port of the
     * control connection is used.
     *
     * @param dataPort The local port to listen for connections on.
     *                 If zero, an ephemeral port is used.
     */
    public void setDataPort(int dataPort) {
    this.explicitDataPort = dataPort;
    }

    /**
     * Returns the local port which listens for remote sockets.
     *
     * This is the port which is specified by <code>setDataPort()</code>,
     * or the local port of the control connection if none was specified.
     *
     * @return the local port which listens for remote sockets
     */
    public int getDataPort() {
        // The default of -1 reuses the control socket's local port, which requires connect to have
        // run first.
        return (explicitDataPort == -1) ? controlSocket.getLocalPort() : explicitDataPort;
    }


    /**
     * Sets the data connect mode.
     *
     * Whenever FTP data connections are opened, this option determines
     * whether an active mode or passive mode transfer is to be used.
     *
     * To host active mode data connections, the FTP client opens a server
     * socket for listening to incoming requests from the FTP server.  This server
     * socket creates a local and remote socket for communicating between
     * the FTP client and FTP server.  The FTP server is responsible for the
     * creation of the remote socket in this case.  Hence, for active mode
     * to succeed, the FTP client must be able to offer a service using
     * the dataPort which is specified by setDataPort().
     *
     * Passive mode data transfers allow the FTP client to be able to
     * use a firewall, as the client instigates the remote socket request
     * and creation.  By setting this option to <code>true</code>, passive
     * mode can be used for data transfers.
     *
     * Active mode transfers are the default.
     *
     * @param passiveDataConnect A boolean value determining whether
     *                 active mode or passive mode data transfers are to be used.
     *                 A true value means passive mode is to be used.
     */
    public void setPassiveDataConnect(boolean passiveDataConnect) {
    this.passiveDataConnect = passiveDataConnect;
    }


    /**
     * Returns whether passive or active mode data transfers are used.
     *
     * @return A true value means passive mode is used for data
     *                  transfers; active mode is used otherwise.
     * @see #setPassiveDataConnect
     */
    public boolean isPassiveDataConnect() {
    return this.passiveDataConnect;
    }


    /**
     * Sets the transfer block size for data transfers.
     *
     * The read block size determines the buffer size which is used
     * when reading data from local and socket streams.
     *
     * @param transferBlockSize the size of the transfer read/write blockes.
     */
    public void setTransferBlockSize(int transferBlockSize) {
    this.transferBlockSize = transferBlockSize;
    }

    /**
     * Returns the transfer block size for data transfers.
     *
     * @return the size of the transfer read/write blockes
     */
    public int getTransferBlockSize() {
        return this.transferBlockSize;
    }


    /**
     * Sets the logging level to use for FTP transfers.
     *
     * The <code>logLevel</code> is determined by adding the
     * values LOG_FTP_COMMANDS, LOG_FTP_REPLIES and/or LOG_COMMENTS
     * together.
     *
     * @param logLevel The level of logging required.
     * @see #LOG_NONE
     * @see #LOG_FTP_COMMANDS
     * @see #LOG_FTP_REPLIES
     * @see #LOG_COMMENTS
     */
    public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
    }


    /**
     * Returns the logging level to use for FTP transfers.
     *
     * @return int The level of logging required.
     * @see #LOG_NONE
     * @see #LOG_FTP_COMMANDS
     * @see #LOG_FTP_REPLIES
     * @see #LOG_COMMENTS
     */
    public int getLogLevel() {
    return logLevel;
    }


    //
    // Testing code
    //
    public static void main(String[] args) {
        FtpClient ftpClient = new FtpClient();

        ftpClient.setLogLevel( LOG_ALL );

        final int TEST_GIDEVB = 0;
        final int TEST_SUN24P = 1;
        final int TEST_RTA    = 2;
        // Picks one of the predefined servers; only TEST_RTA also enables passive mode.
        int testFtpServer = TEST_RTA;

        switch(testFtpServer) {
        case TEST_GIDEVB: // NT server
            ftpClient.setServerName("host-a.example");
            ftpClient.setUserName("exampledomain\\user1");
            ftpClient.setUserPassword("<password>");
            break;
        case TEST_SUN24P: // Solaris server
            ftpClient.setServerName("host-b.example");
            ftpClient.setUserName("user2");
            ftpClient.setUserPassword("<password>");
            break;
        case TEST_RTA:
            ftpClient.setServerName("203.0.113.6");
            ftpClient.setUserName("user3");
            ftpClient.setUserPassword("<password>");
            ftpClient.setPassiveDataConnect(true);
            break;
        default: break;
        }

        // Zero asks for an ephemeral port in active mode, instead of reusing the control socket's
        // port.
        ftpClient.setDataPort(0);

        try {
            ftpClient.connect();
            ftpClient.login();
            ftpClient.listFiles("Out");
            ftpClient.logout();
            ftpClient.disconnect();
        }
        catch(FtpException ftpx) {
            System.out.println(ftpx.getMessage());
            System.out.println(ftpx.getReply());
            ftpx.printStackTrace(System.out);
        }
        catch(Exception x) {
            System.out.println(x.getMessage());
            x.printStackTrace(System.out);
        }
    }
}
