/*
 * A checked exception whose string constructor passes the message to Exception, then rejects an
 * empty one through Preconditions.checkNotEmpty.
 */
package firebase;

import com.google.android.gms.common.internal.Preconditions;

public class EmptyMessageException extends Exception {
    @Deprecated
    public EmptyMessageException() {
    }

    public EmptyMessageException(String str) {
        super(str);
        Preconditions.checkNotEmpty(str, "Detail message must not be empty");
    }
}
