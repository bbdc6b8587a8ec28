package com.belralor.csp.track

/** 动作类型（通用） */
enum class TrackAction { ENTER, EXIT, CLICK, LONG_PRESS, CALL, RETURN, ERROR }
