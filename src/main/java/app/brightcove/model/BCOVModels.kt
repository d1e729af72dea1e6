package app.brightcove.model

import login.model.MwBCOVVideo

/** An error entry of an OVP answer: the client's region and the error's code, sub-code and message. */
data class BCOVError(
    val clientGeo: String,
    val errorCode: String,
    val errorSubcode: String,
    val message: String,
)

/** An OVP list answer: its videos and its errors. */
data class BCOVVideoList(
    val videos: List<MwBCOVVideo>,
    val errors: List<BCOVError>,
)
