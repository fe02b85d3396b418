/*
 * Carries fourteen values for two large scaffold bodies and replays them when invoked with
 * padding, a Composer and an Integer. Kind 0 builds the account-login content, reading the four
 * Object fields as q2.f0_2, AuthViewModel, l8.n_2 and Context and casting the ten State fields
 * back to MutableState. Any other kind builds the forum user-profile content, reading them as
 * ForumUserProfileViewModel, a Function1 and two States. The caller must therefore match the
 * constructor arguments to the kind it passes.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.foundation.layout.PaddingValues;

import android.content.Context;

import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

public final class ForumProfileLambda implements kotlin.jvm.functions.Function3 {

	// Selects which of the merged lambda bodies invoke runs.
	public final int kind;

	/**
	 * Typed as Object because its meaning depends on kind; invoke applies a different cast in each
	 * branch.
	 */
	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	/**
	 * The fifth through fourteenth fields are declared as State but filled only from MutableState
	 * parameters. That is what lets the login branch cast them back without failing.
	 */
	public final State fifth;

	public final State sixth;

	public final State seventh;

	public final State eighth;

	public final State ninth;

	public final State tenth;

	public final State eleventh;

	public final State twelfth;

	public final State thirteenth;

	public final State fourteenth;

	public ForumProfileLambda(Object first, Object second, Object third, Object fourth, androidx.compose.runtime.MutableState fifth, androidx.compose.runtime.MutableState sixth, androidx.compose.runtime.MutableState seventh, androidx.compose.runtime.MutableState eighth, androidx.compose.runtime.MutableState ninth, androidx.compose.runtime.MutableState tenth, androidx.compose.runtime.MutableState eleventh, androidx.compose.runtime.MutableState twelfth, androidx.compose.runtime.MutableState thirteenth, androidx.compose.runtime.MutableState fourteenth, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
		this.eighth = eighth;
		this.ninth = ninth;
		this.tenth = tenth;
		this.eleventh = eleventh;
		this.twelfth = twelfth;
		this.thirteenth = thirteenth;
		this.fourteenth = fourteenth;
	}
	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {
		// A mismatch between kind and the stored types surfaces here as ClassCastException at call
		// time, not at construction.
		switch (kind) {
			case (byte) 0:
				return AccountLoginScreenKt.buildLoginContent((q2.f0_2) first, (AuthViewModel) second, (l8.n_2) third, (Context) fourth, (androidx.compose.runtime.MutableState) fifth, (androidx.compose.runtime.MutableState) sixth, (androidx.compose.runtime.MutableState) seventh, (androidx.compose.runtime.MutableState) eighth, (androidx.compose.runtime.MutableState) ninth, (androidx.compose.runtime.MutableState) tenth, (androidx.compose.runtime.MutableState) eleventh, (androidx.compose.runtime.MutableState) twelfth, (androidx.compose.runtime.MutableState) thirteenth, (androidx.compose.runtime.MutableState) fourteenth, (PaddingValues) p1, (Composer) p2, (Integer) p3);
			default:
				return ForumUserProfileScreenKt.profileContent((ForumUserProfileViewModel) first, (kotlin.jvm.functions.Function1) second, (State) third, (State) fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth, (PaddingValues) p1, (Composer) p2, (Integer) p3);
		}
	}
}
