/*
 * Resumes the coroutine continuation it holds when o is called, passing a successful Unit result.
 * The owner argument is ignored.
 */
package app.ads.core;

import androidx.lifecycle.w_2;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeOnEventObserver implements androidx.lifecycle.e_2 {
   public final CancellableContinuationImpl continuation;

   public ResumeOnEventObserver(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void o(w_2 owner) {
      Result.Companion companion = Result.Companion;
      // The continuation is resumed with a success, not a failure, so the suspended caller just
      // continues.
      Object result = Result.constructor_impl(Unit.INSTANCE);
      this.continuation.resumeWith(result);
   }
}
