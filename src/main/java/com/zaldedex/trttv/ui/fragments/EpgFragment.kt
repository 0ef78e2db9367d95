/*
 * Fetches the programme guide when the view is created and shows it in rowsContainer through
 * EpgListAdapter. The listener's loading and loaded calls bracket the request.
 */
package com.zaldedex.trttv.ui.fragments

import android.os.Bundle
import android.view.View
import com.zaldedex.trttv.base.BaseFragment
import com.zaldedex.trttv.databinding.FragmentEpgBinding
import com.zaldedex.trttv.network.ApiUtils
import com.zaldedex.trttv.network.RetryableCallback
import com.zaldedex.trttv.network.models.EpgResponse
import com.zaldedex.trttv.ui.adapters.EpgListAdapter
import okhttp3.ResponseBody

class EpgFragment : BaseFragment<FragmentEpgBinding>(FragmentEpgBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getEpg()
    }

    private fun getEpg(){
        listener?.onLoading()
        ApiUtils.getRequests().getEpg("3").enqueue(
            object : RetryableCallback<EpgResponse>(activity!!, true) {
                override fun onSuccess(response: EpgResponse) {
                    // Both outcomes end the loading state, so it does not outlast the request.
                    listener?.onLoaded()

                    // A null response sets no adapter, which leaves the list empty.
                    binding.rowsContainer.adapter = when(response){
                        null -> null
                        else -> EpgListAdapter(response)
                    }
                }

                override fun onError(code: Int?, errorBody: ResponseBody?) {
                    listener?.onLoaded()
                }
            }
        )
    }

}
