/*
 * Starts an Apache FtpServer on a free loopback port with one writable user whose home lies in the
 * temp directory. FtpClient is then driven through connect, login, transfers, logout and
 * disconnect, once over passive and once over active data connections. logMessage is overridden so
 * all client output lands in a builder the test can search. The sample file example/custrec.dat is
 * read relative to the working directory.
 */
package jkje.net.ftp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.io.TempDir;

/**
 * The FTP client against an FTP server on a loopback port: login, send, list (the listing reaches
 * the log callback), receive and logout, with passive and with active data connections.
 */
class FtpClientTest {

	@TempDir
	Path dir;
	FtpServer server;
	int port;

	@BeforeEach
	void start() throws Exception {
		Files.createDirectories(dir.resolve("home"));
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		// Port 0 lets the system pick a free port; the bound port is read back after start.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("mvs");
		user.setPassword("pw");
		user.setHomeDirectory(dir.resolve("home").toString());
		// WritePermission lets the client store CUST.DATA in the home directory.
		user.setAuthorities(List.of(new WritePermission()));
		factory.getUserManager().save(user);
		server = factory.createServer();
		server.start();
		// The client needs this bound port before connect, so the cast to the server
		// implementation reaches the listener that holds it.
		port = ((org.apache.ftpserver.impl.DefaultFtpServer) server).getListener("default").getPort();
	}

	@AfterEach
	void stop() {
		server.stop();
	}

	FtpClient client(boolean passive, StringBuilder log) {
		FtpClient ftp = new FtpClient() {
			public void logMessage(String message) {
				log.append(message).append('\n');
			}
		};
		ftp.setServerName("localhost");
		ftp.setControlPort(port);
		ftp.setUserName("mvs");
		ftp.setUserPassword("pw");
		ftp.setPassiveDataConnect(passive);
		ftp.setDataPort(0);
		ftp.setLogLevel(FtpClient.LOG_ALL);
		return ftp;
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void sendListReceive(boolean passive) throws Exception {
		StringBuilder log = new StringBuilder();
		FtpClient ftp = client(passive, log);
		Path local = dir.resolve("custrec.dat");
		Files.copy(Path.of("example/custrec.dat"), local);

		// The calls follow the FTP session order: the control connection and login come before any
		// transfer, and logout before disconnect.
		ftp.connect();
		ftp.login();
		ftp.sendFile(local.toString(), "CUST.DATA", FtpClient.FILETYPE_IMAGE);
		ftp.listFiles(".");
		File back = dir.resolve("back.dat").toFile();
		ftp.receiveFile("CUST.DATA", back.toString(), FtpClient.FILETYPE_IMAGE);
		ftp.logout();
		ftp.disconnect();

		// The file must match byte for byte both on the server's disk and after download, with
		// image type so no line-end translation alters it.
		assertArrayEquals(Files.readAllBytes(local), Files.readAllBytes(dir.resolve("home/CUST.DATA")));
		assertArrayEquals(Files.readAllBytes(local), Files.readAllBytes(back.toPath()));
		// The (?s) flag lets .* cross lines; the log must hold the "*** Listing =" header with
		// CUST.DATA somewhere after it.
		assertTrue(log.toString().matches("(?s).*\\*\\*\\* Listing =\n.*CUST\\.DATA.*"), log.toString());
	}

	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void localFileErrorsLeaveTheRepliesInStepAndAClosedServerEndsTheWait(boolean passive) throws Exception {
		FtpClient ftp = client(passive, new StringBuilder());
		Files.copy(Path.of("example/custrec.dat"), dir.resolve("home/CUST.DATA"));
		ftp.connect();
		ftp.login();
		// A missing local source and a target in a nonexistent folder each throw IOException; the
		// receive that follows must still succeed, so the replies stayed in step.
		assertThrows(java.io.IOException.class, () -> ftp.sendFile(dir.resolve("none.dat").toString(), "X", FtpClient.FILETYPE_IMAGE));
		assertThrows(java.io.IOException.class, () -> ftp.receiveFile("CUST.DATA", dir.resolve("no/back.dat").toString(), FtpClient.FILETYPE_IMAGE));
		File back = dir.resolve("back.dat").toFile();
		ftp.receiveFile("CUST.DATA", back.toString(), FtpClient.FILETYPE_IMAGE);
		assertArrayEquals(Files.readAllBytes(Path.of("example/custrec.dat")), Files.readAllBytes(back.toPath()));
		// Once the server stops, readFtpServer must return within ten seconds instead of waiting
		// forever on the dead connection.
		server.stop();
		assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), () -> ftp.readFtpServer());
	}
}
