/*
 * Gives PubNub subscribe listeners a base where the status, presence, message action, message,
 * signal, user, space and membership callbacks each have an empty body. A subclass then overrides
 * only the events it handles, and the other events are dropped. The class is abstract, so it is
 * used only through a subclass. Each empty body receives the PubNub client and the event result
 * and ignores both.
 */
package ch.beekeeper.sdk.core.services.realtime

import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult

abstract class SimplePubNubSubscribeCallback : SubscribeCallback() {

    override fun status(pubNub: PubNub, status: PNStatus) {}

    override fun presence(pubNub: PubNub, presence: PNPresenceEventResult) {}

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}

    override fun message(pubNub: PubNub, message: PNMessageResult) {}

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}

    override fun user(pubnub: PubNub, pnUserResult: PNUserResult) {}

    override fun space(pubnub: PubNub, pnSpaceResult: PNSpaceResult) {}

    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}
}
