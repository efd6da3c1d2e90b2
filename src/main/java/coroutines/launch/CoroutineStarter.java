/*
 * Starts coroutine-style work by intercepting a continuation and resuming it with a unit result
 * through CancellableResume. If building, intercepting or resuming throws, the completion callback
 * is resumed with a failure result wrapping the throwable, and the same throwable is then rethrown
 * unchecked to the caller.
 */
package coroutines.launch;

import callbacks.AdShowCallback;

import functions.Completion;
import functions.Payload;

import dispatch.CancellableResume;

import results.NativeAdCallback;
import results.ResultFailures;
import results.UnitValue;

import intrinsics.CoroutineIntrinsics;

public abstract class CoroutineStarter {

    /**
     * Never returns normally: it reports the failure to the continuation first and then throws the
     * original throwable.
     */
    private static final void resumeWithException(AdShowCallback continuation, Throwable e) {
        NativeAdCallback.Companion companion = NativeAdCallback.Companion;
        continuation.resumeWith(NativeAdCallback.create(ResultFailures.createFailure(e)));
        // The throw statement lets the compiler see that this path ends, since rethrow itself
        // always throws.
        throw CoroutineStarter.<RuntimeException>rethrow(e);
    }

    /**
     * Resumes the given continuation directly instead of building a new one from a block.
     */
    public static final void startCoroutine(AdShowCallback start, AdShowCallback completion) {
        try {
            AdShowCallback intercepted = CoroutineIntrinsics.intercepted(start);
            NativeAdCallback.Companion companion = NativeAdCallback.Companion;
            CancellableResume.resumeCancellableWithDefaults(intercepted, NativeAdCallback.create(UnitValue.INSTANCE), (Completion) null, 2, (Object) null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    /**
     * Builds the continuation from block and completion before intercepting it.
     */
    public static final void createCoroutine(Completion block, AdShowCallback completion) {
        try {
            AdShowCallback intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(block, completion));
            NativeAdCallback.Companion companion = NativeAdCallback.Companion;
            CancellableResume.resumeCancellableWithDefaults(intercepted, NativeAdCallback.create(UnitValue.INSTANCE), (Completion) null, 2, (Object) null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    /**
     * Unlike the other starters, this one passes the caller's onCancellation straight to
     * CancellableResume.
     */
    public static final void startCoroutineWithReceiver(Payload block, Object receiver, AdShowCallback completion, Completion onCancellation) {
        try {
            AdShowCallback intercepted = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUninterceptedWithReceiver(block, receiver, completion));
            NativeAdCallback.Companion companion = NativeAdCallback.Companion;
            CancellableResume.resumeCancellableWith(intercepted, NativeAdCallback.create(UnitValue.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static void startCoroutineWithReceiverDefault(Payload block, Object receiver, AdShowCallback completion, Completion onCancellation, int mask, Object unused) {
        // Bit value 4 in mask means onCancellation was not supplied, so it is replaced with null;
        // for example, mask 4 drops it and mask 0 keeps it. The last argument is ignored.
        if ((mask & 4) != 0) {
            onCancellation = (Completion) null;
        }

        startCoroutineWithReceiver(block, receiver, completion, onCancellation);
    }

    // throws a checked Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
