/*
 * Holds the suspended state of AccountDataSourceImpl.checkUserPasswordState, namely the last
 * resume value and a label. On resumption it calls that method again, passing itself as the
 * continuation.
 */
package app.account2;

import java.io.Serializable;

import je.Result;
import pe.ContinuationImpl;
import pe.DebugMetadata;
import ne.Continuation;
import oe.CoroutineSingletons;

@DebugMetadata(c = "tv.accedo.elevate.service.login.datasource.AccountDataSourceImpl", f = "AccountDataSourceImpl.kt", l = 176, m = "checkUserPasswordState-gIAlu-s")
public final class CheckPasswordStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountDataSourceImpl this$0;

    public CheckPasswordStateContinuation(AccountDataSourceImpl $receiver, Continuation<? super CheckPasswordStateContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets label's sign bit and keeps its low bits, so a label of
        // 1 becomes 0x80000001 before the method re-enters.
        this.label |= Integer.MIN_VALUE;
        Serializable passwordSetEagerly = this.this$0.checkUserPasswordState(null, this);
        // COROUTINE_SUSPENDED passes straight through; any other value is boxed in a new Result.
        return passwordSetEagerly == CoroutineSingletons.COROUTINE_SUSPENDED ? passwordSetEagerly : new Result(passwordSetEagerly);
    }
}
