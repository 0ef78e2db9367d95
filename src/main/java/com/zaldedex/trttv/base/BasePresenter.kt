/*
 * Leanback Presenter whose methods all do nothing: onCreateViewHolder returns null, and
 * pausePlayer and removePlayer are empty hooks for subclasses to override.
 */
package com.zaldedex.trttv.base

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

open class BasePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder? {
        return null
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }

    open fun pausePlayer() {}

    open fun removePlayer() {}
}
