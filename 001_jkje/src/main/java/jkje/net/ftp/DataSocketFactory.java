package jkje.net.ftp;

import java.io.IOException;
import java.net.Socket;

/**
 * A <code>DataSocketFactory</code> creates a remotely-connected <code>Socket</code>
 * on behalf of an <code>FtpClient</code>.
 *
 * @see jkje.net.ftp.ActiveDataSocketFactory ActiveDataSocketFactory
 * @see jkje.net.ftp.PassiveDataSocketFactory PassiveDataSocketFactory
 * @see jkje.net.ftp.FtpClient FtpClient
 */
public abstract class DataSocketFactory implements Runnable
{
    /** The <code>FtpClient</code> for which the connection is to be obtained. */
    protected FtpClient ftpClient = null;

    /**
     * The <code>Thread</code> which will create the connection
     * and thus allow the socket factory to be non-blocking.
     */
    protected Thread createThread = null;

    /**
     * Contains the reply sent in response to a passive mode request,
     * if <code>ftpClient</code> is specified to use passive mode.
     */
    protected String pasvReply = null;

    /** The socket which is to be created for remote connections. */
    protected Socket dataSocket = null;

    /** The exception set by the connection thread, if an error occurs
     *  when attempting to create the <code>dataSocket</code>.  */
    private FtpException factoryException = null;

    /**
     * Creates a <code>DataSocketFactory</code> for the
     * specified <code>FtpClient</code>.
     *
     * @param ftpClient The <code>FtpClient</code> of which the
     *                  data connection is to be used
     */
    protected DataSocketFactory(FtpClient ftpClient)
    {
        this.ftpClient = ftpClient;
    }


    /**
     * Carries out any communications necessary for the creation of the
     * remote socket and starts the <code>Thread</code> for creation the socket.
     *
     * Since other threads will be using the socket, the actual creation of
     * the connection will be performed on a separate thread.
     *
     * Once <code>start()</code> is called, the <code>getSocket()</code> method
     * can be called to retrieve the remote socket.
     *
     * @see #getSocket
     */
    protected void start() {
    // The thread runs the subclass's run(), so start() must be called before getSocket();
    // otherwise createThread is still null.
    createThread = new Thread(this);
    createThread.start();
    }


    /**
     * Creates the socket for the remote connection.
     *
     * This method can be overridden to provide custom socket creation behaviour.
     */
    public abstract void run();


    /**
     * Retrieves the <code>Socket</code> for the remote connection.
     *
     * If the <code>Thread</code> created by <code>start()</code> has
     * not finished executing, this method will block until the <code>Thread</code>
     * has completed.
     *
     * @return  the <code>Socket</code> for the remote connection
     * @throws  FtpException if an error occurred when creating the <code>Socket</code>
     * @throws  InterruptedException if the thread handling the creation of
     *          the socket is itself interrupted.
     */
    public Socket getSocket() throws FtpException, InterruptedException {
    // Joining makes the dataSocket and factoryException written by the creating thread visible to
    // this caller. The thread is null when start failed before creating it.
    if((createThread != null) && createThread.isAlive()) {
        createThread.join();
    }

    // A recorded error takes precedence over any socket, even one that was created.
    if(factoryException != null) {
        throw factoryException;
    }

    // May be null if run returned early without recording an exception.
    return dataSocket;
    }


    /**
     * Close the underlying data socket.
     *
     * @throws IOException if an I/O error occurs
     */
    public void close() throws IOException {
    // Null until run has created a socket, so closing before or after a failed connection does
    // nothing.
    if(dataSocket != null) {
        dataSocket.close();
    }
    }

    /**
     * Sets the factory exception so it can be retrieved by <code>getSocket()</code> or <code>getFactoryException()</code>
     *
     * @param factoryException the exception which occurred during the
     *          creation of the data socket
     * @see #getFactoryException
     * @see #getSocket
     */
    public void setFactoryException(FtpException factoryException) {
    // Written by both the starting thread and the creating thread; readers see a consistent value
    // only after the join in getSocket.
    this.factoryException = factoryException;
    }


    /**
     * Returns the exception which occurred during the creation of the <code>Socket</code>.
     *
     * The value will be null if no exception occurred.
     *
     * @return the exception which occurred when creating the data socket
     */
    public FtpException getFactoryException() {
    return this.factoryException;
    }
}
