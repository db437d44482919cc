// Stand-in for androidx.fragment's BackStackRecord: a transaction that adds or replaces fragments.
package app.core;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class FragmentTransactionRecord {
    private static final int OP_REPLACE = 2;

    private final FragmentManager manager;
    private final ArrayList<Operation> operations = new ArrayList<>();

    public FragmentTransactionRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The tag is ignored here, unlike androidx, which records it on the fragment.
     */
    public void addOperation(int containerId, Fragment fragment, String tag, int op) {
        operations.add(new Operation(containerId, fragment, op));
    }

    /** Runs the operations at once: a replace first drops the fragments in the container. */
    public int commit() {
        for (Operation operation : operations) {
            if (operation.op == OP_REPLACE) {
                for (Fragment old = manager.findFragmentById(operation.containerId); old != null;
                        old = manager.findFragmentById(operation.containerId)) {
                    manager.detach(old);
                }
            }
            ViewGroup container = manager.activity.findViewById(operation.containerId);
            manager.attach(operation.fragment, operation.containerId, container, true);
        }
        operations.clear();
        // Always 0 here, while androidx returns the back stack index, or -1 when the transaction
        // is not added to it.
        return 0;
    }

    private static final class Operation {
        final int containerId;
        final Fragment fragment;
        final int op;

        Operation(int containerId, Fragment fragment, int op) {
            this.containerId = containerId;
            this.fragment = fragment;
            this.op = op;
        }
    }
}
