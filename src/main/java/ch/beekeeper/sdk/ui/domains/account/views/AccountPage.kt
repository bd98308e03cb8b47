/*
 * Builds the account screen as one scrolling list: a top block with the active account and its
 * action buttons, a spacer, one selectable row per logged-in account, and a final add-account
 * button. Every click callback is passed down from AccountPage to the child composables unchanged,
 * so the screen holds no state of its own and the caller decides what each click does. The
 * logged-in rows are added by a LazyListScope extension, so each account becomes its own lazy item
 * keyed by id rather than one large item. A preview renders the page with mock data.
 */
package ch.beekeeper.sdk.ui.domains.account.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.clients.shared.sdk.ui.theme.dimen.MaterialDimensions
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.composable.IconButton
import ch.beekeeper.sdk.ui.customviews.composable.RedDot
import ch.beekeeper.sdk.ui.customviews.composable.SelectableItem
import ch.beekeeper.sdk.ui.domains.account.uimodels.AccountIconButtonUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.ActiveAccountUIModel
import ch.beekeeper.sdk.ui.domains.account.uimodels.LoggedInAccountUIModel
import ch.beekeeper.sdk.ui.theme.compose.LocalDeprecatedAppColors
import ch.beekeeper.sdk.ui.utils.compose.ImmutableList
import ch.beekeeper.sdk.ui.utils.compose.localizable
import ch.beekeeper.sdk.ui.utils.compose.toImmutableList

@Composable
fun AccountPage(
    activeAccount: ActiveAccountUIModel,
    buttons: ImmutableList<AccountIconButtonUIModel>,
    loggedInAccounts: ImmutableList<LoggedInAccountUIModel>,
    modifier: Modifier = Modifier,
    onAccountIconButtonClicked: (AccountIconButtonUIModel) -> Unit = {},
    onActiveAccountClicked: () -> Unit = {},
    onLoggedInAccountClicked: (LoggedInAccountUIModel) -> Unit = {},
    onAddNewAccountClicked: () -> Unit = {},
) {
    // The list background differs from the top block's white background, so the gap left by the
    // spacer shows between the two sections.
    LazyColumn(
        modifier = modifier
            .testTag("accountPageLazyColumn")
            .fillMaxSize()
            .background(color = LocalDeprecatedAppColors.current.backgroundAlmostWhite)
    ) {
        // The whole top block is a single lazy item, so it scrolls away as one unit and is never
        // partly recycled.
        item {
            AccountPageTopPart(
                activeAccount = activeAccount,
                buttons = buttons,
                onAccountIconButtonClicked = onAccountIconButtonClicked,
                onActiveAccountClicked = onActiveAccountClicked
            )
        }

        item { Spacer(modifier = Modifier.height(MaterialDimensions.standard16)) }

        // Called directly in the list scope rather than inside item, so it adds one item per
        // account to this LazyColumn.
        loggedInAccountList(
            loggedInAccounts = loggedInAccounts,
            onLoggedInAccountClicked = onLoggedInAccountClicked
        )
        // Added after the account rows, so the add button always sits below however many accounts
        // there are, including none.
        item {
            IconButton(
                label = stringResource(R.string.btn_add_another_account),
                icon = R.drawable.ic_plus_circle,
                onClick = onAddNewAccountClicked,
                modifier = Modifier.testTag("accountPageAddNew"),
            )
        }
    }
}

@Composable
private fun AccountPageTopPart(
    activeAccount: ActiveAccountUIModel,
    buttons: ImmutableList<AccountIconButtonUIModel>,
    modifier: Modifier = Modifier,
    onAccountIconButtonClicked: (AccountIconButtonUIModel) -> Unit = {},
    onActiveAccountClicked: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalDeprecatedAppColors.current.backgroundWhite,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(MaterialDimensions.standard16))

        ActiveAccount(
            activeAccount = activeAccount,
            onClick = onActiveAccountClicked,
            modifier = Modifier.testTag("accountPageActive")
        )

        // All buttons share the same test tag, so tests must tell them apart by position or label;
        // each label is resolved with the current context on every recomposition.
        buttons.data.forEach { model ->
            IconButton(
                label = model.label.localize(LocalContext.current).toString(),
                icon = model.iconRes,
                onClick = { onAccountIconButtonClicked(model) },
                modifier = Modifier.testTag("accountPageIconButton"),
            )
        }
    }
}

private fun LazyListScope.loggedInAccountList(
    loggedInAccounts: ImmutableList<LoggedInAccountUIModel>,
    modifier: Modifier = Modifier,
    onLoggedInAccountClicked: (LoggedInAccountUIModel) -> Unit = {},
) {
    // Keys must be unique within the list, so two accounts with the same id would make the lazy
    // list fail at runtime; stable keys let rows keep their state when accounts are added or
    // reordered.
    items(
        count = loggedInAccounts.data.size,
        key = { index -> loggedInAccounts.data[index].id }
    ) { index ->
        val model = loggedInAccounts.data[index]

        // This uses the modifier parameter, which AccountPage never passes, so it is the default
        // Modifier here; with three accounts the test tags run from
        // accountPageLoggedInAccountItem0 to accountPageLoggedInAccountItem2.
        SelectableItem(
            title = model.tenantName,
            subtitle = model.userName.localizable(),
            isSelected = model.isSelected,
            onClick = { onLoggedInAccountClicked(model) },
            modifier = modifier.testTag("accountPageLoggedInAccountItem$index"),
            icon = {
                RedDot(
                    MaterialDimensions.standard8,
                    model.shouldShowNotificationsDot
                )
            }
        )
    }
}

/**
 * Combined with PreviewLightDark below, this produces more than one preview variant of the same
 * page.
 */
@Preview(
    device = Devices.PIXEL_3
)
@Composable
@PreviewLightDark
private fun AccountPagePreview() {
    BeekeeperComposePreview {
        // Only the required arguments are given, so every click callback is the default no-op; the
        // logged-in accounts are converted with toImmutableList to match the parameter type, while
        // BUTTONS is passed as it is.
        AccountPage(
            activeAccount = MockAccountDataFactory.ACTIVE_ACCOUNT,
            buttons = MockAccountDataFactory.BUTTONS,
            loggedInAccounts = MockAccountDataFactory.LOGGED_IN_ACCOUNTS.toImmutableList()
        )
    }
}
