/*
 * Parcels Any? properties that hold Parcelable values and reads them back using this class's class
 * loader.
 */
package com.bitmovin.player.support

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler

internal object ParcelableParceler : Parceler<Any?> {
    override fun create(parcel: Parcel) = parcel.readParcelable<Parcelable>(
        ParcelableParceler::class.java.classLoader
    )

    override fun Any?.write(parcel: Parcel, flags: Int) {
        // A value that is not Parcelable is written as null.
        parcel.writeParcelable(this as? Parcelable, flags)
    }
}
