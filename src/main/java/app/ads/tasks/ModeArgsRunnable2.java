/*
 * Runs one of seventeen static calls with a target and an argument, chosen by mode. Each case
 * casts both values to the types its call needs. A mismatch between mode and values shows up only
 * as a ClassCastException inside run.
 */
package app.ads.tasks;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.C0_2;
import com.inmobi.media.Tc;
import com.inmobi.media.Yb;
import com.inmobi.media.k7;
import com.inmobi.media.m6;
import com.inmobi.media.n1_2;
import com.inmobi.media.o1_2;
import com.inmobi.media.pc;
import com.inmobi.media.q0_2;
import com.inmobi.media.t3_2;
import com.inmobi.media.tc;
import com.inmobi.media.u0_2;
import com.inmobi.media.w5;
import com.inmobi.media.x7;
import com.inmobi.media.y7;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.LinkedHashMap;

import network.StateSync;
import state.StateHolder;

public final class ModeArgsRunnable2 implements Runnable {
   public final int mode;
   public final Object target;
   public final Object argument;

   public ModeArgsRunnable2(int mode, Object target, Object argument) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   public final void run() {
      // Cases 7 to 11 all call tc.a. Only the argument's type, and so the overload chosen, differs
      // between them.
      switch(this.mode) {
      case 0:
         k7.a((k7)this.target, (Tc)this.argument);
         break;
      case 1:
         m6.a((m6)this.target, (Context)this.argument);
         break;
      case 2:
         o1_2.a((o1_2)this.target, (InMobiAudio)this.argument);
         break;
      case 3:
         pc.a((pc)this.target, this.argument);
         break;
      // Cases 4 to 6 put data in the target slot (an Integer, WindowInsets or a LinkedHashMap) and
      // the Context in the argument slot.
      case 4:
         t3_2.a((Integer)this.target, (Context)this.argument);
         break;
      case 5:
         t3_2.b((WindowInsets)this.target, (Context)this.argument);
         break;
      case 6:
         t3_2.a((LinkedHashMap)this.target, (Context)this.argument);
         break;
      case 7:
         tc.a((tc)this.target, (n1_2)this.argument);
         break;
      case 8:
         tc.a((tc)this.target, (Yb)this.argument);
         break;
      case 9:
         tc.a((tc)this.target, (String)this.argument);
         break;
      case 10:
         tc.a((tc)this.target, (byte[])this.argument);
         break;
      case 11:
         tc.a((tc)this.target, (AdMetaInfo)this.argument);
         break;
      case 12:
         u0_2.a((x7)this.target, (C0_2)this.argument);
         break;
      case 13:
         w5.a((w5)this.target, (q0_2)this.argument);
         break;
      // This is the only case that passes the target uncast. The argument must be a y7.
      case 14:
         y7.a(this.target, (y7)this.argument);
         break;
      case 15:
         StateSync.apply((StateHolder)this.target, (LongSparseArray)this.argument);
         break;
      // Every mode outside 0 to 15, negative values included, ends here. Here the target must be a
      // SdkInitializationListener and the argument must be a String.
      default:
         InMobiSdk.c((SdkInitializationListener)this.target, (String)this.argument);
      }

   }
}
