package mapper

import login.model.TwilioSendSMSResponse
import tv.accedo.elevate.domain.model.login.Lookup
import tv.accedo.elevate.domain.model.login.SendCodeAttempt
import tv.accedo.elevate.domain.model.login.SendSMSResponse

/**
 * Copies the SMS provider response into the domain model, turning its nullable status and message
 * fields into empty strings so callers need no null checks.
 */
object SendSmsResponseMapper {
    fun toSendSmsResponse(response: TwilioSendSMSResponse): SendSMSResponse {
        return SendSMSResponse(
            sid = response.sid,
            dateCreated = response.dateCreated,
            dateUpdated = response.dateUpdated,
            dateSent = response.dateSent,
            accountSid = response.accountSid,
            to = response.to,
            isSuccess = response.success,
            lookup = Lookup(
                carrierName = response.lookup?.carrier
            ),
            status = response.status,
            direction = response.direction,
            sendCodeAttempts = response.sendCodeAttempts.map {
                // Each send attempt is copied field by field, keeping the response's order. An
                // empty attempts list gives an empty list.
                SendCodeAttempt(
                    attemptSid = it.attemptSid,
                    channel = it.channel,
                    time = it.time
                )
            },
            statusCode = response.statusCode.orEmpty(),
            errorMessage = response.errorMessage.orEmpty(),
            infoMessageForClient = response.infoMessageForClient.orEmpty()
        )
    }
}
