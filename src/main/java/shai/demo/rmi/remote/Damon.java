/*
 * Remote contract shared by client and server: a single remote call.
 */
package shai.demo.rmi.remote;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Damon extends Serializable, Remote {
	public void sayHello() throws RemoteException;
}
