/*
 * Ties each channel constant to its lowercase slug string key.
 */
package com.zaldedex.trttv.enums

enum class ChannelSlug(val key: String) {
    TRT_1("trt1"),
    TRT_2("trt2"),
    TRT_COCUK("trtcocuk"),
    TRT_MUZIK("trtmuzik"),
    TRT_BELGESEL("trtbelgesel")
}
