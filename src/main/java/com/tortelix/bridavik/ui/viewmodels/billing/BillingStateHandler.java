/*
 * Adapts one of three BillingViewModel state setters to a one-argument function, so code holding
 * only a UnaryFunction can push a BillingState into the view model.
 */
package com.tortelix.bridavik.ui.viewmodels.billing;

import lambda.UnaryFunction;

// Forwards a BillingState to one of the view model's state updates, chosen by selector.
public final class BillingStateHandler implements UnaryFunction {
    public final int selector;
    public final BillingViewModel viewModel;

    public BillingStateHandler(BillingViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        Object result;
        // Selector 0 picks the createOrderForTier setter and 1 picks the openSubscription setter;
        // any other value, such as 2 or -1, falls to BillingViewModel.setBillingState.
        switch(this.selector) {
            case 0:
                result = BillingViewModel$createOrderForTier$1.setBillingState(this.viewModel, (BillingState)argument);
                break;
            case 1:
                result = BillingViewModel$openSubscription$1.setBillingState(this.viewModel, (BillingState)argument);
                break;
            default:
                result = BillingViewModel.setBillingState(this.viewModel, (BillingState)argument);
        }

        return result;
    }
}
