/*
 * A modifier node that registers itself with its ErrorLogger controller on attach, unregisters
 * through detachNode on detach, and mirrors each focus change into a mutable state. It also
 * carries the input session and text field state, both as reassignable fields.
 */
package app.support.shared;

import app.text.layout.ViewModelStoreOwner;

import core.TextFieldStateHolder;

import modifier.NodeLink;

import node.DelegatableNode;
import node.FocusAwareNode;
import node.FocusState;
import node.InputAwareNode;

import androidx.compose.runtime.MutableState;
import runtime3.MutableStateImpl;

public final class TextInputModifierNode extends NodeLink implements
    FocusAwareNode,
    DelegatableNode,
    InputAwareNode {
    public ErrorLogger controller;
    public ViewModelStoreOwner inputSession;
    public TextFieldStateHolder state;
    public final MutableState focusedState;

    public TextInputModifierNode(
            ErrorLogger controller,
            ViewModelStoreOwner inputSession,
            TextFieldStateHolder state
    ) {
        this.controller = controller;
        this.inputSession = inputSession;
        this.state = state;
        // Focus state is null until the first onFocusChanged call.
        this.focusedState = androidx.compose.runtime.d_2.j(null);
    }

    @Override
    public final void onAttach() {
        ErrorLogger owner = controller;
        // Only one node may be registered per controller; attaching a second before the first
        // detaches throws IllegalStateException.
        if (owner.textInputNode == null) {
            owner.textInputNode = this;
        } else {
            throw new IllegalStateException("Expected textInputModifierNode to be null");
        }
    }

    @Override
    public final void onDetach() {
        controller.detachNode(this);
    }

    @Override
    public final void onFocusChanged(FocusState state) {
        ((MutableStateImpl) focusedState).setValue(state);
    }
}
