package com.tortelix.bridavik.ui.features.auth.screens;

import app.dispatch2.o1;

import android.content.Context;

import com.tortelix.bridavik.ui.features.forum.screens.ForumUserProfileScreenKt;
import com.tortelix.bridavik.ui.features.forum.viewmodels.ForumUserProfileViewModel;
import com.tortelix.bridavik.ui.viewmodels.auth.AuthViewModel;

import x1.g2_2;
import x1.l_2;

/**
 * Kind 0 builds the login content; any other kind builds the forum profile. The constructor stores
 * its x1.x0_2 arguments in g2_2 fields, which compiles only because x0_2 is assignable to g2_2.
 * Kind 0 casts them back to x0_2.
 */
public final class ForumProfileLambda implements fe.f_2 {

	// Selects which of the merged lambda bodies invoke runs.
	public final int kind;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final g2_2 fifth;

	public final g2_2 sixth;

	public final g2_2 seventh;

	public final g2_2 eighth;

	public final g2_2 ninth;

	public final g2_2 tenth;

	public final g2_2 eleventh;

	public final g2_2 twelfth;

	public final g2_2 thirteenth;

	public final g2_2 fourteenth;

	public ForumProfileLambda(Object first, Object second, Object third, Object fourth, x1.x0_2 fifth, x1.x0_2 sixth, x1.x0_2 seventh, x1.x0_2 eighth, x1.x0_2 ninth, x1.x0_2 tenth, x1.x0_2 eleventh, x1.x0_2 twelfth, x1.x0_2 thirteenth, x1.x0_2 fourteenth, int kind) {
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
		switch (kind) {
			case (byte) 0:
				// The first four slots are cast here to q2.f0_2, AuthViewModel, l8.n_2 and
				// Context. The default branch casts them to a view model, a callback and two g2_2
				// values, so callers must fill them to match kind.
				return AccountLoginScreenKt.buildLoginContent((q2.f0_2) first, (AuthViewModel) second, (l8.n_2) third, (Context) fourth, (x1.x0_2) fifth, (x1.x0_2) sixth, (x1.x0_2) seventh, (x1.x0_2) eighth, (x1.x0_2) ninth, (x1.x0_2) tenth, (x1.x0_2) eleventh, (x1.x0_2) twelfth, (x1.x0_2) thirteenth, (x1.x0_2) fourteenth, (o1) p1, (l_2) p2, (Integer) p3);
			default:
				return ForumUserProfileScreenKt.profileContent((ForumUserProfileViewModel) first, (fe.c_2) second, (g2_2) third, (g2_2) fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth, thirteenth, fourteenth, (o1) p1, (l_2) p2, (Integer) p3);
		}
	}
}
