/*
 * Kotlin extension helpers that return the app component: from the BrowserApp singleton, from a
 * Context's application, or from a Fragment's activity, which must be attached.
 */
package acr.browser.lightning.di

import acr.browser.lightning.BrowserApp
import android.app.Fragment
import android.content.Context

fun defaultInjector() = BrowserApp.getInstance().appComponent()

fun Context.injectorFromContext() = (applicationContext as BrowserApp).appComponent()

fun Fragment.injectorFromFragment() = (activity!!.applicationContext as BrowserApp).appComponent()
