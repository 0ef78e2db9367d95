package com.zaldedex.trttv.base
