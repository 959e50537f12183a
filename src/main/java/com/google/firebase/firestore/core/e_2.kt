/*
 * A single class implements several unrelated callback interfaces, and the integer chosen at
 * construction decides which behaviour some of its methods run. transform maps a double through
 * one of several transfer curves. The two then overloads pass Remote Config or task results to
 * static helpers. onValue and shouldCompact forward their arguments unchanged. Consent completion
 * only logs errors, and the companion slides the splash view off screen.
 */
package com.google.firebase.firestore.core

import splashscreen.LazyItemHolder
import splashview.SplashViewImpl
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.di.AnimatorEndListener
import com.drarotro.noteskeeper.admob.GoogleMobileAdsConsentManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.util.Listener
import com.google.firebase.firestore.util.Util
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import consent.ConsentFormError
import io.realm.kotlin.CompactOnLaunchCallback
import io.realm.kotlin.Realm
import colorspace.ResetAction
import colorspace.SuperiorBleedNumber

/**
 * The value of a is fixed at construction and selects the branch in transform and in both then
 * overloads. Any value a method does not list goes to its else branch.
 */
class e_2(@JvmField public val a: Int) : Listener<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, CompactOnLaunchCallback, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener, SuperiorBleedNumber {
    @Override
    override fun transform(d: Double): Double {
        // 10: linear -> sRGB-encoded, 11: sRGB-encoded -> linear (both with the linear toe segment);
        // 12..15 delegate to the two parameterized curves of ResetAction.
        return when (this.a) {
            11 -> {
                // The curve runs on the magnitude, and copySign then restores the input's sign, so
                // an input of -0.5 gives the negative of the result for 0.5.
                val	d2 = if ((d < 0.0)) -(d) else (d)
                // Below the threshold the linear segment applies, so an input of 0.0 maps to 0.0.
                java.lang.Math.copySign((if ((d2 >= 0.04045)) (java.lang.Math.pow(((0.9478672985781991 * d2) + 0.05213270142180095), 2.4)) else ((0.07739938080495357 * d2))),	d)
            }
            10 -> {
                val	d2 = if ((d < 0.0)) -(d) else (d)
                // This threshold equals case 11's threshold times its linear slope, so the two
                // branches of this inverse meet at the same point.
                java.lang.Math.copySign((if ((d2 >= 0.0031308049535603718)) ((java.lang.Math.pow(d2, (0.4166666666666667)) - 0.05213270142180095) / 0.9478672985781991) else ((d2 / 0.07739938080495357))),	d)
            }
            12 -> {
                ResetAction.firstCurveEncode(ResetAction.firstCurveParameters, d)
            }
            13 -> {
                ResetAction.firstCurveDecode(ResetAction.firstCurveParameters, d)
            }
            14 -> {
                ResetAction.secondCurveEncode(ResetAction.secondCurveParameters, d)
            }
            15 -> {
                ResetAction.secondCurveDecode(ResetAction.secondCurveParameters, d)
            }
            else -> {
                // Any other selector, including those meant for the then overloads, returns d
                // unchanged.
                d
            }
        }
    }
    @Override
    override fun onValue(it: Any?) {
        // A non-String value, including null, makes this cast throw.
        FirestoreClient.m(it as String)
    }

    @Override
    override fun then(it: Any?) : Task<Any?> {
        // Selectors 3 and 4 have their own helpers, and every other value treats the input as a
        // fetch response, so a mismatched input fails at the cast.
        return when(this.a) {
            3 -> {
                FirebaseRemoteConfig.g(it as ConfigFetchHandler.FetchResponse)
            }
            4 -> {
                FirebaseRemoteConfig.d(it as ConfigContainer)
            }
            else -> {
                FirebaseRemoteConfig.f(it as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse)
            }
        }
    }
    override fun then(task: Task<Any?>): Any? {
        // Only selector 1 goes to Transaction, and every other value goes to Util.
        return when (this.a) {
            1 -> {
                Transaction.b(task)
            }
            else -> {
                Util.e(task)
            }
        }
    }

    override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean {
        // Realm supplies the file size and the used bytes, and the decision is delegated
        // unchanged.
        return Realm.b(totalBytes, usedBytes)
    }

    override fun consentGatheringComplete(consentError: ConsentFormError?) {
        // A null error does nothing, and an error is logged with its code and message.
        if (consentError != null) {
            Log.d("AdsConsent", "${consentError.errorCode}: ${consentError.message}")

        }

    }

    // Splash Screen Animation
    companion object {
        @JvmStatic
        fun b(splashScreenView: LazyItemHolder) {
            // The view animates from 0 to minus its current width, which slides it fully off to
            // the left. If the width is still zero, there is no visible motion.
            val slide = ObjectAnimator.ofFloat(
                (splashScreenView.viewImpl as SplashViewImpl).getView(),
                View.TRANSLATION_X,
                0f,
                -(splashScreenView.viewImpl as SplashViewImpl).getView().width.toFloat()
            )
            slide.interpolator = DecelerateInterpolator()
            slide.setDuration(800)
            // The listener is attached before start so that the holder receives the end event.
            slide.addListener(AnimatorEndListener(splashScreenView))
            slide.start()
        }
    }

}
