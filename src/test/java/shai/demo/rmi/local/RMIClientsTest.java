/*
 * Starts the JDK's rmiregistry and the RMIDamon server as the README does, each in a process of its
 * own, then runs both clients against them.
 */
package shai.demo.rmi.local;

import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RMIClientsTest {
	/**
	 * Registry name shared by the lookup, unbind, bind and rebind steps below, so the tests and
	 * both clients address the same binding.
	 */
	private static final String URL = "rmi://rmi-host.example/RMIDamonService";
	/**
	 * Receives the server's merged output and error streams; hellos() counts lines in this file.
	 */
	private static final File SERVER_LOG = new File( "target/server.log" );
	private static Process registry, server;
	/**
	 * Kept so tests that unbind or replace the binding can put the real server stub back
	 * afterwards.
	 */
	private static Remote damon;

	@BeforeClass
	public static void start() throws Exception {
		registry = startRegistry();
		// The registry process starts asynchronously, so listing is retried until it answers
		// before the server is launched.
		retry( () -> Naming.list( URL ) );
		server = command( "java", "-Djava.security.policy=rmi.policy", "-Djdk.net.hosts.file=rmi.hosts", "-cp", "target/classes", "shai.demo.rmi.remote.RMIDamon" )
			.redirectErrorStream( true ).redirectOutput( SERVER_LOG ).start();
		// Retried until the newly started server has bound itself under the URL.
		damon = retry( () -> Naming.lookup( URL ) );
	}

	@AfterClass
	public static void stop() {
		server.destroy();
		registry.destroy();
	}

	@Test
	public void commandLineClientMakesServerSayHello() throws Exception {
		// Counts lines before and after, so greetings from earlier tests in the same log do not
		// matter.
		long before = hellos();
		RMIApplicationClient.main( new String[0] );
		assertEquals( before + 1, hellos() );
	}

	@Test
	public void appletInitMakesServerSayHello() throws Exception {
		long before = hellos();
		new RMIClient().init();
		assertEquals( before + 1, hellos() );
	}

	@Test
	public void lookupFailuresAreReported() throws Exception {
		try {
			Naming.unbind( URL );
			// With the name unbound, the client's output should start with the binding failure
			// message.
			assertThat( clientOutput(), startsWith( "RMI binding failed: " ) );
			// The registry's own stub is a remote object that is not a Damon.
			Naming.bind( URL, LocateRegistry.getRegistry() );
			assertThat( clientOutput(), startsWith( "Error in RMI object type: " ) );
		}
		finally {
			// Restored in finally so later tests find the server even when an assertion above
			// fails.
			Naming.rebind( URL, damon );
		}
	}

	@Test
	public void clientExitsWhenNoRegistryRuns() throws Exception {
		registry.destroy();
		// Waiting for the process to end ensures the client starts with no registry listening.
		registry.waitFor();
		try {
			// Run in its own JVM so its exit status can be read; it is expected to be 1.
			Process client = command( "java", "-Djdk.net.hosts.file=rmi.hosts", "-cp", "target/classes", RMIApplicationClient.class.getName() ).start();
			assertThat( new String( client.getInputStream().readAllBytes() ), startsWith( "Remote access error: " ) );
			assertEquals( 1, client.waitFor() );
		}
		finally {
			registry = startRegistry();
			// Rebinding is retried because the new registry may not accept calls yet.
			retry( () -> { Naming.rebind( URL, damon ); return null; } );
		}
	}

	private static Process startRegistry() throws Exception {
		return command( "rmiregistry", "-J-Djava.class.path=target/classes" ).redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
	}

	private static ProcessBuilder command( String jdkTool, String... args ) {
		ProcessBuilder builder = new ProcessBuilder( args );
		// Puts the tool from the test JVM's own java.home first, so the child processes use the
		// same JDK.
		builder.command().add( 0, System.getProperty( "java.home" ) + "/bin/" + jdkTool );
		return builder;
	}

	private static <T> T retry( Callable<T> step ) throws Exception {
		// Up to 100 tries, 100 ms apart, about ten seconds in all; only RemoteException and
		// NotBoundException are retried, and other exceptions propagate at once.
		for( int tries = 1; ; tries++ ) {
			try {
				return step.call();
			}
			catch( RemoteException | NotBoundException e ) {
				if( tries == 100 )
					throw e;
				Thread.sleep( 100 );
			}
		}
	}

	private static long hellos() throws Exception {
		// Only lines exactly equal to "Hello world" count.
		return Files.readAllLines( SERVER_LOG.toPath() ).stream().filter( "Hello world"::equals ).count();
	}

	private static String clientOutput() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflushing stream; System.out is restored in finally even if main throws.
		System.setOut( new PrintStream( buffer, true ) );
		try {
			RMIApplicationClient.main( new String[0] );
		}
		finally {
			System.setOut( out );
		}
		return buffer.toString();
	}
}
