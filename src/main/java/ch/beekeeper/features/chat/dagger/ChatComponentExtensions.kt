package ch.beekeeper.features.chat.dagger

import android.app.Application
import android.content.Context

import ch.beekeeper.features.chat.dagger.components.ChatComponent
import ch.beekeeper.features.chat.dagger.components.ChatComponentProvider
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent

/*
 * The chat graph of this application (built on first use) and its subcomponents, as extensions of
 * any Context and in function form.
 */

fun Context.provideChatComponent(): ChatComponent = ChatComponentProvider.get(applicationContext as Application)

fun Context.provideChatActivitySubcomponent(): ChatActivitySubcomponent =
    provideChatComponent().getChatActivitySubcomponent()

fun Context.provideChatFragmentSubcomponent(): ChatFragmentSubcomponent =
    provideChatComponent().getChatFragmentSubcomponent()

fun Context.provideChatServiceSubcomponent(): ChatServiceSubcomponent =
    provideChatComponent().getChatServiceSubcomponent()
