package jkje.net.ftp;

import java.io.IOException;
import java.net.Socket;
import java.util.StringTokenizer;

/**
 * A <code>PassiveDataSocketFactory</code> creates a remotely-connected
 * <code>Socket</code> on behalf of an <code>FtpClient</code>
 * using passive mode.
 *
 * @see jkje.net.ftp.ActiveDataSocketFactory ActiveDataSocketFactory
 * @see jkje.net.ftp.FtpClient FtpClient
 *
 */
public class PassiveDataSocketFactory extends DataSocketFactory
{
    /**
     * Contains the reply sent in response to a passive mode request,
     * if <code>ftpClient</code> is specified to use passive mode.
     */
    protected String pasvReply = null;

    /**
     * Creates a <code>PassiveDataSocketFactory</code> for the
     * specified <code>FtpClient</code>.
     *
     * No socket is opened until <code>start()</code> is called.
     *
     * @param ftpClient The <code>FtpClient</code> of which the
     *                  socket will be used
     */
    protected PassiveDataSocketFactory(FtpClient ftpClient) {
        super(ftpClient);
    }

    /**
     * Creates a new connection to the server.
     *
     * If an error occurs, it will be set in the factory exception
     * attribute <code>factoryException</code>.
     */
    protected void start() {
        try {
            // ok, we're in passive mode, carry on
            pasvReply = ftpClient.sendCommand("PASV","Error sending pasv command to FTP server");
            super.start();
        } 
        catch(FtpException fex) {
            setFactoryException(fex);
        }
        catch(IOException iox) {
            setFactoryException(new FtpException("Error occurred when sending pasv command to FTP server: " +
                    iox.getMessage(), ""));
        }
    }

    /**
     * Checks a passive mode reply and returns the server
     * listening details which are contained in the reply.
     *
     */
    public static int[] parsePasvReply(String pasvReply) throws Exception {
        int totAddrInts = 0;
        int[] addrInts = new int[6];
        // Parsing starts at the first '('. If there is none, indexOf returns -1 and substring
        // throws. Example: "(10,0,0,1,19,137)" gives the values 10, 0, 0, 1, 19 and 137.
        StringTokenizer st = new StringTokenizer(pasvReply.substring(pasvReply.indexOf('(')), " (),.\t\n\r\f");

        while(st.hasMoreTokens() && (totAddrInts < 6)) {
            addrInts[totAddrInts++] = Integer.parseInt(st.nextToken());
        }

        // Exactly six numbers are required; any extra token after the sixth rejects the reply.
        if((totAddrInts != 6) || st.hasMoreTokens()) {
            throw new Exception("Cannot parse the pasv mode address and port.");
        }
        
        return addrInts;
    }

    /*
     * Connects to the passive mode server created by the FTP server.
     *
     */
    public void run() {
        StringBuffer hostAddr = new StringBuffer();
        int[] addrInts;

        if(getFactoryException() != null) {
            return;
        }

        try {
        addrInts = parsePasvReply(pasvReply);
        }
        catch(Exception x) {
            setFactoryException(new FtpException("Error when creating passive data connection socket: " +
                    x.getClass().getName() + " " + x.getMessage(), ""));
            return;
        }

        for(int i=0; i < 4; i++) {
            hostAddr.append(Integer.toString(addrInts[i]));
            if(i < 3) {
                hostAddr.append('.');
            }
        }

        // Rebuilds the port from its high and low bytes. Example: 19 and 137 give 19*256+137 =
        // 5001.
        int dataPort = (addrInts[4]<<8) + addrInts[5];

        try {
            // the data connection goes to the host of the control connection
            Socket controlSocket = ftpClient.controlSocket;
            // The data connection goes to the control connection's peer, not the address in the
            // reply; that address is used only with no live control socket, as after fakeConnect.
            if((controlSocket != null) && (controlSocket.getInetAddress() != null)) {
                dataSocket = new Socket(controlSocket.getInetAddress(), dataPort);
            }
            else {
                dataSocket = new Socket(hostAddr.toString(), dataPort);
            }
        }
        catch(Exception x) {
            setFactoryException(new FtpException("Error when creating passive data connection socket: " +
                    x.getMessage(), ""));
        }
    }
}
