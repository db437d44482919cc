/*
 * Binder interface for a custom tabs service, with a Stub that receives calls and a Proxy that
 * makes them. Stub.onTransact picks a branch by transaction code, checks the interface token and
 * reads arguments in a fixed order. It forwards the call through the CustomTabsService$a cast,
 * then writes a no-exception header followed by an int or bundle result. The Proxy writes warmup
 * and newSession in that same layout under codes 2 and 3 and reads the reply back the same way, so
 * both sides must agree on codes and argument order.
 */
package app.core;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsService$a;

import java.util.ArrayList;

public interface TabsService
extends IInterface {
    public boolean warmup(long flags) throws RemoteException;

    public boolean newSession(TabsCallback callback) throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements TabsService {
        public static final int NO_FLAGS = 0;

        /**
         * Registering the descriptor lets queryLocalInterface return this object to callers in the
         * same process instead of a proxy.
         */
        public Stub() {
            this.attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION skips the switch and only replies with the descriptor; every
            // other code goes through the switch.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // noExtras is always null; branches use it as the value for an absent bundle, the
                // same as the literal null used elsewhere.
                Bundle noExtras = null;
                switch (code) {
                    default: {
                        // Codes with no case here fall back to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                    }
                    case 9: {
                        // enforceInterface checks the token the Proxy writes with
                        // writeInterfaceToken and throws SecurityException on a mismatch, before
                        // any argument is read.
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        int relation = data.readInt();
                        // Each nullable parcelable is preceded by an int flag: 0 means null and
                        // nothing more is read for it, while non-zero means the object follows.
                        Uri origin = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // Forwards to this$0 of the CustomTabsService$a cast; a Stub that is not a
                        // CustomTabsService$a throws ClassCastException here.
                        boolean validated = ((CustomTabsService$a)this).this$0.validateRelationship(new SessionWrapper(callback), relation, origin, extras);
                        // The no-exception header must come before the result, because the Proxy
                        // calls readException before readInt.
                        reply.writeNoException();
                        // Booleans travel as 1 or 0, and the Proxy reads any non-zero int as true.
                        reply.writeInt(validated ? 1 : 0);
                        return true;
                    }
                    case 8: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        String message = data.readString();
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : noExtras;
                        int result = ((CustomTabsService$a)this).this$0.postMessage(new SessionWrapper(callback), message, extras);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    }
                    case 7: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        Uri origin = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        boolean requested = ((CustomTabsService$a)this).this$0.requestPostMessageChannel(new SessionWrapper(callback), origin);
                        reply.writeNoException();
                        reply.writeInt(requested ? 1 : 0);
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : noExtras;
                        boolean updated = ((CustomTabsService$a)this).this$0.updateVisuals(new SessionWrapper(callback), extras);
                        reply.writeNoException();
                        reply.writeInt(updated ? 1 : 0);
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        String command = data.readString();
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : noExtras;
                        Bundle result = ((CustomTabsService$a)this).this$0.extraCommand(command, extras);
                        reply.writeNoException();
                        // A nullable result uses the same flag scheme: 1 followed by the bundle,
                        // or 0 alone when extraCommand returns null.
                        if (result != null) {
                            reply.writeInt(1);
                            // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a return value.
                            result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                            return true;
                        }
                        reply.writeInt(0);
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        Uri url = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                        Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : noExtras;
                        // The bundle list is read last, after the url and extras with their
                        // presence flags, so a caller must write them in that order.
                        ArrayList<Bundle> otherBundles = data.createTypedArrayList(Bundle.CREATOR);
                        boolean launched = ((CustomTabsService$a)this).this$0.mayLaunchUrl(new SessionWrapper(callback), url, extras, otherBundles);
                        reply.writeNoException();
                        reply.writeInt(launched ? 1 : 0);
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("android.support.customtabs.ICustomTabsService");
                        TabsCallback callback = TabsCallback.CallbackStub.asInterface(data.readStrongBinder());
                        // Unlike the other branches, this one calls newSession on the Stub object
                        // itself rather than on this$0.
                        boolean created = ((CustomTabsService$a)this).newSession(callback);
                        reply.writeNoException();
                        reply.writeInt(created ? 1 : 0);
                        return true;
                    }
                    // Case 2 has no body and leaves the switch, landing on the warmup code below.
                    // Every other case returns inside the switch, so only code 2 gets there.
                    case 2: 
                }
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // The flags are read as a long, matching the Proxy's writeLong.
                long warmupFlags = data.readLong();
                boolean warmedUp = ((CustomTabsService$a)this).this$0.warmup(warmupFlags);
                reply.writeNoException();
                reply.writeInt(warmedUp ? 1 : 0);
                return true;
            }
            // Answering with the descriptor lets a caller learn which interface this binder
            // implements.
            reply.writeString("android.support.customtabs.ICustomTabsService");
            return true;
        }

        /**
         * Client-side implementation that turns each call into a transaction on the remote binder
         * and decodes the reply.
         */
        public static class Proxy
        implements TabsService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Code 2 reaches the Stub's warmup branch; flags 0 makes this a blocking call
                    // that waits for the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    // readException rethrows an exception the service wrote into the reply, or
                    // else consumes the no-exception header so that readInt finds the result.
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result != 0;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean newSession(TabsCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback writes a null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Code 3 selects the Stub's newSession branch, which reads this binder back
                    // and wraps it with asInterface.
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result != 0;
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
