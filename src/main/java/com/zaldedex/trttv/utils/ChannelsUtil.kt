/*
 * Wraps the TV provider's channel and preview-program tables in a stateless object whose functions
 * all work through the context's ContentResolver. createChannel inserts a preview channel and, on
 * success, returns its builder and new row ID as a two-element list, which updateChannel expects
 * back unchanged. makeDefaultChannel and deleteChannel need only that ID. addProgramToChannel
 * inserts a program under a channel ID and returns the program ID that deleteProgram later takes.
 * Nothing is cached between calls, so callers must keep these IDs themselves.
 */
package com.zaldedex.trttv.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.TvContractCompat.Channels
import androidx.tvprovider.media.tv.TvContractCompat.PreviewPrograms
import com.zaldedex.trttv.R

object ChannelsUtil {


    /**
     * The defaults apply only when an argument is omitted; an explicit null is passed on to
     * setDisplayName and Uri.parse as it is.
     */
    fun createChannel(
        channelName: String? = "Son Bölümler", uri: String? = "https://com.zaldedex.trttv/", context: Context
    ): ArrayList<Any> {

        val channelBuilder = Channel.Builder()
        channelBuilder.setType(TvContractCompat.Channels.TYPE_PREVIEW)
            .setDisplayName(channelName)
            .setAppLinkIntentUri(Uri.parse(uri))
        // The insert returns the new row's URI, or null if the provider rejects it;
        // ContentUris.parseId then reads the trailing numeric segment as the channel ID.
        val channelUri =
            context.contentResolver.insert(Channels.CONTENT_URI, channelBuilder.build().toContentValues())
        val channelId = channelUri?.let { ContentUris.parseId(it) }
        val dataList = ArrayList<Any>()
        // On a failed insert no logo is stored and an empty list is returned, so callers must
        // check its size before indexing into it.
        if (channelId != null) {
            ChannelLogoUtils.storeChannelLogo(
                context,
                channelId,
                resourceUri(context.resources, R.drawable.ic_custom_channel_logo)
            )

            // Order matters: index 0 holds the builder and index 1 the Long ID, the layout that
            // updateChannel casts back.
            dataList.add(channelBuilder)
            dataList.add(channelId)
        }
        return dataList
    }
    /**
     * Builds and returns the [Uri] for the specified drawable `id`. The [Uri] will
     * contain the scheme with specific authority, path type, and path of the specified resource.
     */
    fun resourceUri(resources: Resources, id: Int): Uri {
        return Uri.Builder()
            .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(id))
            .appendPath(resources.getResourceTypeName(id))
            .appendPath(resources.getResourceEntryName(id))
            .build()
    }

    fun makeDefaultChannel(context: Context, channelId: Long) {
        // Requests that the system make the channel browsable; the ID should be one returned by
        // createChannel.
        TvContractCompat.requestChannelBrowsable(context, channelId)
    }


    fun updateChannel(context: Context, elements: ArrayList<Any>) {
        // Both casts throw if the list is empty or not in the builder-then-Long order that
        // createChannel returns; the builder is rebuilt here, so setter calls made on it since
        // creation are written over the stored row.
        val channelBuilder = elements[0] as Channel.Builder
        val channelId = elements[1] as Long

        val uri = TvContractCompat.buildChannelUri(channelId)
        context.contentResolver.update(uri, channelBuilder.build().toContentValues(), null, null)
    }

    fun deleteChannel(context: Context, channelId: Long) {
        // The count of deleted rows returned by delete is ignored, so deleting an unknown ID fails
        // silently.
        val uri = TvContractCompat.buildChannelUri(channelId)
        context.contentResolver.delete(uri, null, null)
    }

    fun addProgramToChannel(
        context: Context,
        channelId: Long,
        title: String,
        description: String,
        posterArtUri: String,
        intentUri: String
    ): Long? {
        // The channel ID links the program to its channel row; both URI strings are parsed without
        // any check that they are well formed.
        val channelProgramBuilder = PreviewProgram.Builder()
        channelProgramBuilder.setChannelId(channelId)
            .setType(3)
            .setTitle(title)
            .setDescription(description)
            .setPosterArtUri(Uri.parse(posterArtUri))
            .setPosterArtAspectRatio(0)
            .setIntentUri(Uri.parse(intentUri))
        // Yields null when the insert fails, otherwise the new program's ID, which is what
        // deleteProgram needs.
        val programUri = context.contentResolver.insert(PreviewPrograms.CONTENT_URI, channelProgramBuilder.build().toContentValues())

        // Get the program ID
        return programUri?.let {
            ContentUris.parseId(it)
        }
    }

    fun deleteProgram(context: Context, programId: Long) {
        // Uses the preview-program URI, not a channel URI, so it takes an ID from
        // addProgramToChannel.
        val uri = TvContractCompat.buildPreviewProgramUri(programId)
        context.contentResolver.delete(uri, null, null)
    }

    fun updateProgram(context: Context, elements: ArrayList<Any>) {
        val channelBuilder = elements[0] as Channel.Builder
        val channelId = elements[1] as Long

        val uri = TvContractCompat.buildChannelUri(channelId)
        context.contentResolver.update(uri, channelBuilder.build().toContentValues(), null, null)
    }
}
